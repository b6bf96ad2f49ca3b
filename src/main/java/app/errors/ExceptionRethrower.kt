/*
 * Rethrows the given exception; its Nothing type lets calls stand in expressions.
 */
package app.errors

object ExceptionRethrower : (Exception) -> Nothing {
    override fun invoke(exception: Exception): Nothing = throw exception
}
