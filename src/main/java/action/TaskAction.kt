/*
 * Declares a generic action with one execute method that takes no arguments and returns nothing.
 */
package action

interface TaskAction<T> {
  fun execute()
}
