/*
 * Single-method interface for objects that supply a DataSource of T.
 */
package unnamed;

public interface SourceProvider<T> {

    DataSource<T> source();
}
