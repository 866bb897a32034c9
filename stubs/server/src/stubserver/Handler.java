// Stub backend (stand-in for the app's server): one endpoint; the returned Map/bean is sent as JSON.
package stubserver;

public interface Handler {
    Object handle(Req r) throws Exception;
}
