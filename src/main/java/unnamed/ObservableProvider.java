package unnamed;

/**
 * With a single abstract method, a lambda or method reference can implement this.
 */
public interface ObservableProvider<T> {
    /**
     * @return the reactive source
     */
    io.reactivex.ObservableSource<T> source();
}
