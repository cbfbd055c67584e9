package app.usecase

/** The success side of a use case's result (e.g. ListHomeTopPageItems.TopPageItemsSuccess). */
interface SuccessResult
