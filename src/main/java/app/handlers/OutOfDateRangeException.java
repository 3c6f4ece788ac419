package app.handlers;

/** A date outside the calendar's minimum and maximum dates. */
public final class OutOfDateRangeException extends Exception {
  public OutOfDateRangeException(String message) {
    super(message);
  }
}
