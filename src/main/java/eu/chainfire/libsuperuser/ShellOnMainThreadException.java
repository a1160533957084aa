package eu.chainfire.libsuperuser;

/**
 * Exception thrown when a shell operation is attempted from the main thread
 */
public class ShellOnMainThreadException extends RuntimeException {
    /**
     * Message texts for this exception, one per kind of main-thread shell misuse. Pass one of them
     * to the constructor below.
     */
    public static final String EXCEPTION_COMMAND =          "Application attempted to run a shell command from the main thread";
    public static final String EXCEPTION_NOT_IDLE =          "Application attempted to wait for a non-idle shell to close on the main thread";
    public static final String EXCEPTION_WAIT_IDLE =          "Application attempted to wait for a shell to become idle on the main thread";
    public static final String EXCEPTION_TOOLBOX =          "Application attempted to init the Toolbox class from the main thread";

    public ShellOnMainThreadException(String msg) { super(msg); }
}
