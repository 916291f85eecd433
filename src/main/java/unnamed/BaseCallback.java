package unnamed;

/**
 * The same callback as ApiCallback, under the name its callers use.
 */
public abstract class BaseCallback<T> extends ApiCallback<T> {
}
