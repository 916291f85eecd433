package unnamed;

/**
 * A source of results of type T, as a SourceProvider hands them out. Nothing in the app names its
 * members yet.
 */
public interface DataSource<T> {
}
