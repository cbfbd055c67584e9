/*
 * Fixed integer choices: each nested singleton implements ValueSource and reports one constant,
 * 10, 20, 30 or 60, through value.
 */
package app.articles.search

/**
 * Interface that can return a value
 */
interface ValueSource {
    val value: Int

    object TenValue : ValueSource {
      override val value: Int = 10
    }

    object TwentyValue : ValueSource {
      override val value: Int = 20
    }

    object ThirtyValue : ValueSource {
      override val value: Int = 30
    }

    object SixtyValue : ValueSource {
      override val value: Int = 60
    }
}
