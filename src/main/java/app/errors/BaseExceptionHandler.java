package app.errors;

import coroutines.CoroutineBase;
import coroutines.CoroutineSupport;

/**
 * Declares no members; all behaviour comes from CoroutineBase and CoroutineSupport.
 */
public abstract class BaseExceptionHandler extends CoroutineBase implements CoroutineSupport {

}
