// Alias: konfetti's RenderSystem (the system that emits and draws one confetti burst) under the
// short name the code uses.
package nl.dionsegijn.konfetti.emitters

typealias b_2 = RenderSystem
