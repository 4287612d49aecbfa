/*
 * Holds the default settings for a confetti burst on the given view. The defaults are one red
 * colour, one size, the default shape, a 2-second fading and rotating config that starts disabled,
 * and a small downward gravity. It also keeps generators for random sizes and speeds.
 */
package particle

import android.graphics.Color
import model.Config
import model.Shape
import model.Shapes
import model.Size
import model.Vector
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.emitters.RenderSystem
import randomrange.RandomDoubles
import randomrange.RandomFloats
import java.util.Random

class ParticleSystem(konfettiView: KonfettiView) {
  val konfettiView: KonfettiView = konfettiView
  val sizeGenerator: RandomFloats
  val speedGenerator: RandomDoubles
  var colors: IntArray = intArrayOf(Color.RED)
  var sizes = arrayOf(Size(16,5f))
  var shapes: Array<Shape> = arrayOf(Shapes.DEFAULT)
  val config: Config = Config().apply {
    enabled = false
    durationMs = 2000L
    fadeOut = true
    rotates = true
    delayMs = 0L
  }
  val gravity = Vector(0f, 0.01f)
  /**
   * Stays null until a render system is assigned from outside this class.
   */
  var emitter: RenderSystem? = null

  init {
    // Both generators share one random source
    val random = Random()
    sizeGenerator = RandomFloats(random)
    speedGenerator = RandomDoubles(random)
  }
}
