package util.json;

import core.Parser;
import core.ProcessingException;

/**
 * A parse error that carries the parser that raised it along with the message.
 */
public final class JsonParseException extends ProcessingException {
    public JsonParseException(Parser parser, String message) {
        super(parser, message);
    }
}
