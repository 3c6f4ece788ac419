/*
 * Parse exception whose withParser and withRequestPayload overwrite the inherited
 * StreamReadException fields on this same instance and return it, so calls can be chained without
 * making a copy.
 */
package util.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.exc.StreamReadException;
import com.fasterxml.jackson.core.util.RequestPayload;

public final class JsonParseException extends StreamReadException {
    public JsonParseException(JsonParser parser, String message) {
        super(parser, message);
    }

    @Override
    public JsonParseException withParser(JsonParser parser) {
        _processor = parser;
        return this;
    }

    @Override
    public JsonParseException withRequestPayload(RequestPayload payload) {
        _requestPayload = payload;
        return this;
    }
}
