/*
 * An input action handed to ListFunction.THROWING_FN.
 */
package text

interface InputAction
