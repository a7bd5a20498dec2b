package tech.jalvira.resolving

/**
 * A source of the values that resolving supplies.
 */
interface Mapping
