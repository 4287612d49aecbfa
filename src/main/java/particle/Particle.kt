/*
 * Holds the drawing state of one particle: its position, velocity, paint, colour and lifetime.
 * Size is scaled from dp by screen density, and an optional random wobble can be set.
 * Acceleration, friction, maximum speed and maximum age are fixed constants, and the particle
 * starts fully opaque.
 */
package particle

import android.content.res.Resources
import android.graphics.Paint
import model.Shape
import model.Size
import model.Vector
import kotlin.random.Random

class Particle(
  location: Vector,
  color: Int,
  size: Size,
  shape: Shape,
  lifetime: Long,
  fadeOut: Boolean,
  velocity: Vector,
  wobbleEnabled: Boolean,
  rotates: Boolean,
  wobbleScale: Float
) {
  var alpha: Int
  val color: Int
  val fadeOut: Boolean
  val location: Vector
  val acceleration: Vector
  var lifetime: Long
  val maxAge: Float
  val maxSpeed: Float
  val paint: Paint
  var radius: Float
  val velocity: Vector
  var wobble: Float
  var rotation: Float = 0f
  val rotates: Boolean
  val friction: Float
  val shape: Shape
  var size: Float

  init {
    acceleration = Vector(0f, 0f)
    friction = -1f
    maxSpeed = 5f
    maxAge = 60f
    paint = Paint()
    alpha = 255
    wobble = 0f
    this.location = location
    this.color = color
    // The size is converted with the system display density, so 5 at density 2 gives 10 pixels;
    // radius starts equal to it.
    this.size = size.size * Resources.getSystem().displayMetrics.density
    this.shape = shape
    this.lifetime = lifetime
    this.fadeOut = fadeOut
    this.velocity = velocity
    this.rotates = rotates
    radius = this.size
    // Without wobble the value stays 0.
    if (wobbleEnabled) {
      val baseWobble = Resources.getSystem().displayMetrics.density * 0.29f
      val wobbleRange = 3 * baseWobble
      // Before scaling, the value lies in [base, 4·base); at density 2, base is 0.58, so the range
      // is 0.58 up to 2.32, then multiplied by wobbleScale.
      wobble = (Random.nextFloat() * wobbleRange + baseWobble) * wobbleScale
    }
    paint.color = color
  }
}
