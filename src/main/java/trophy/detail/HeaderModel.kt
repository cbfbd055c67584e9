package trophy.detail

/**
 * The presenter a trophy header row is bound with (variable 69); the header layout only holds it.
 */
interface HeaderModel
