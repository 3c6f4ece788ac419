package app.errors;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Declares no members; all behaviour comes from MainCoroutineDispatcher and Delay.
 */
public abstract class BaseExceptionHandler extends MainCoroutineDispatcher implements Delay {

}
