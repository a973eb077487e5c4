package com.garvabex.analytics.util;

/**
 * Unchecked SDK error whose toString is only the message, without the class name.
 */
public class SdkException extends RuntimeException {
    static final long serialVersionUID = 1L;

    public SdkException() {
        super();
    }

    @Override
    public String toString() {
        return getMessage();
    }

    /**
     * Formats its arguments with String.format before setting the message, for example ("code %d",
     * 5) gives "code 5".
     */
    public SdkException(String format, Object... args) {
        this(String.format(format, args));
    }

    /**
     * @param message Message associated with this exception
     */
    public SdkException(String message) {
        super(message);
    }

    /**
     * @param message Message associated with this exception
     * @param cause Throwable that caused this exception to be thrown
     */
    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param cause Throwable that caused this exception to be thrown
     */
    public SdkException(Throwable cause) {
        super(cause);
    }

}
