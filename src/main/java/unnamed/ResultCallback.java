package unnamed;

/**
 * The same callback as ApiCallback, under the name its callers use.
 */
public abstract class ResultCallback<T> extends ApiCallback<T> {
}
