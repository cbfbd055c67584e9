package app.generation

/** Who wrote a work: its writer or an AI (the novel form's radio choice). */
enum class GenerationType {
    HUMAN,
    AI
}
