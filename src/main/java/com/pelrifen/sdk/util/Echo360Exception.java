/*
 * Checked exception that carries an error category and, for server failures, a response code and
 * server message. Only getters follow the constructors, so these values are fixed once the
 * exception is built. Constructors without an errorType keep "UNKNOWN_ERROR", and those without a
 * response leave the code at 0 and the server message empty.
 */
package com.pelrifen.sdk.util;

public class Echo360Exception extends Exception {
    private String errorType = "UNKNOWN_ERROR";

    private int responseCode = 0;
    private String serverMessage = "";

    public Echo360Exception(String message) {
        super(message);
    }

    public Echo360Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public Echo360Exception(String errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public Echo360Exception(String errorType, String message, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
    }

    public Echo360Exception(String errorType, String message, int responseCode, String serverMessage) {
        super(message);
        this.errorType = errorType;
        this.responseCode = responseCode;
        this.serverMessage = serverMessage;
    }

    /**
     * Always tags the error as "SERVER_ERROR", since this form takes no errorType.
     */
    public Echo360Exception(String message, int responseCode, String serverMessage, Throwable cause){
        super(message, cause);
        this.errorType = "SERVER_ERROR";
        this.responseCode = responseCode;
        this.serverMessage = serverMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getResponseCode() { return this.responseCode; }
    public String getServerMessage() { return this.serverMessage; }
}
