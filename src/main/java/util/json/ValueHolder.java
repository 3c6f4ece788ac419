/*
 * Serializable wrapper around a source object with a flag and a start/end range. The constructor
 * always sets the range to -1, so for holders built here equality turns on the value alone.
 */
package util.json;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.net.URL;
import java.util.Objects;

public final class ValueHolder implements Serializable {
    public static final ValueHolder EMPTY = new ValueHolder(false, null);
    public final boolean flag;
    public final int start;
    public final int end;
    /**
     * This field is transient, so a deserialized holder has a null value.
     */
    public final transient Object value;

    public ValueHolder(boolean required, Object src) {
        this.flag = required;
        this.value = src;
        this.start = -1;
        this.end = -1;
    }

    /**
     * Clamps an offset/length pair in place: the offset into 0..avail, then the length so that
     * offset + length stays within avail, with a negative length meaning the rest. With avail 10,
     * {12, 5} becomes {10, 0} and {3, -1} becomes {3, 7}.
     */
    public final void clampRange(int[] outRange, int avail) {
        if (outRange[0] < 0) {
            outRange[0] = 0;
        } else if (outRange[0] >= avail) {
            outRange[0] = avail;
        }
        if (outRange[1] < 0 || outRange[1] > avail - outRange[0]) {
            outRange[1] = avail - outRange[0];
        }
    }

    @Override
    public final boolean equals(Object o) {
        Object obj;
        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof ValueHolder)) {
            return false;
        }
        ValueHolder holder2 = (ValueHolder) o;
        // Two null values are equal, while a null and a non-null value are not.
        if (this.start == holder2.start && this.end == holder2.end) {
            if (this.value == null) {
                if (holder2.value == null) {
                    return true;
                }
                return false;
            } else if (holder2.value == null) {
                return false;
            } else {
                // Only File, URL and URI values compare by equals; others by identity
                if (this.value instanceof File) {
                    obj = this.value;
                } else if (this.value instanceof URL) {
                    obj = this.value;
                } else if (!(this.value instanceof URI)) {
                    return this.value == holder2.value;
                } else {
                    obj = this.value;
                }
                return obj.equals(holder2.value);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the value is hashed. This agrees with equals, because equal holders always have
        // equal or identical values.
        return Objects.hashCode(this.value);
    }
}
