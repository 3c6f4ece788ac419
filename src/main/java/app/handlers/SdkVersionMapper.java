/*
 * Shares two interfaces: it reads an app's target SDK level from a Context and unwraps a value
 * held in a ResultHolder.
 */
package app.handlers;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import versions.VersionExtractor;
import mapping.Mapper;
import results.ResultHolder;

public final class SdkVersionMapper implements VersionExtractor, Mapper.Function
{

    /**
     * Both constants are instances with identical behaviour, so either can serve either interface.
     */
    public static final SdkVersionMapper sdkVersionReader = new SdkVersionMapper();
    public static final SdkVersionMapper valueExtractor = new SdkVersionMapper();

    @Override
    public final Object apply(Object result)
    {
        // Input must be a ResultHolder, or the cast throws.
        return ((ResultHolder) result).value;
    }

    @Override
    public final String extract(Object input) {
        ApplicationInfo applicationInfo = ((Context) input).getApplicationInfo();
        // A missing ApplicationInfo yields an empty string instead of a number, so callers must
        // accept a blank result.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }


}
