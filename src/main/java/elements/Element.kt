/*
 * An element of a comma-separated list, shown by its toString.
 */
package elements

interface Element
