/*
 * An item that filters accept or reject.
 */
package app.model

interface Item
