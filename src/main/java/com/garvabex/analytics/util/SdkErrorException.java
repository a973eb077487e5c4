package com.garvabex.analytics.util;

/**
 * Subtype of SdkException marking errors, with the same constructors except the format variant.
 */
public class SdkErrorException extends SdkException {
    static final long serialVersionUID = 1L;
    public SdkErrorException() {}

    /**
     * @param message Message associated with this exception
     */
    public SdkErrorException(String message) {
        super(message);
    }

    /**
     * @param message Message associated with this exception
     * @param cause Throwable that caused this exception to be thrown
     */
    public SdkErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param cause Throwable that caused this exception to be thrown
     */
    public SdkErrorException(Throwable cause) {
        super(cause);
    }

}
