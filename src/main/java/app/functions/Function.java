package app.functions;

import io.reactivex.annotations.NonNull;

/**
 * Represents a function that accepts one argument and produces a result.
 */
public interface Function<T, R> {

	/**
	 * Applies this function to the given argument.
	 *
	 * @param t the function argument
	 * @return the function result
	 */
	R apply(@NonNull T t);
}
