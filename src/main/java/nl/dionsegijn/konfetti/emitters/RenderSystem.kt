/*
 * Spawns confetti-like particles from a stream emitter and steps and draws them on a canvas each
 * frame. The constructor installs a callback on the emitter that appends a batch of randomised
 * particles to the shared `particles` list. `render` advances the emitter's clock and fires that
 * callback once per elapsed interval while the duration and particle caps allow. It then updates
 * each particle's motion, lifetime, fade, rotation and width and draws those on screen. Because
 * `render` turns `dt` into milliseconds by multiplying by 1000, `dt` is taken in seconds and
 * `render` must be called once per frame.
 */
package nl.dionsegijn.konfetti.emitters

import android.graphics.Canvas
import android.graphics.Paint
import particle.Emitter
import particle.Particle
import particle.StreamEmitter
import models.Config
import models.Shape
import models.Size
import models.Vector
import randomrange.RandomDoubles
import randomrange.RandomFloats
import java.util.ArrayList
import java.util.Random
import kotlin.math.abs

class RenderSystem(
    val location: RandomFloats,
    val velocity: RandomDoubles,
    val gravity: Vector,
    val sizes: Array<Size>,
    val shapes: Array<Shape>,
    val colors: IntArray,
    val config: Config,
    emitter: StreamEmitter
) {

    val emitter: Emitter = emitter
    val startTime = System.currentTimeMillis()
    val started = true
    val random = Random()
    val particles = ArrayList<Particle>()

    init {
        // Each emit appends `emittingRate` particles just above the top edge (y = -20) at a random
        // x from `location`. `fadeOut` is true only for particles created once `durationMs` has
        // passed since construction; the others vanish at once when their lifetime ends.
        emitter.onEmit = {
            for (i in 0 until config.emitterConfig.emittingRate) {
                particles.add(
                    Particle(
                        location = Vector(location.next(), -20f),
                        color = colors[random.nextInt(colors.size)],
                        size = sizes[random.nextInt(sizes.size)],
                        shape = shapes[random.nextInt(shapes.size)],
                        // a random lifetime up to the configured one
                        lifetime = (random.nextDouble() * config.durationMs).toLong(),
                        fadeOut = (System.currentTimeMillis() - startTime) >= config.durationMs,
                        velocity = Vector(velocity.next().toFloat(), 1f),
                        wobbleEnabled = true,
                        rotates = config.rotates,
                        wobbleScale = 0.05f.plusOrMinus(0.8f, random)
                    ).apply {
                        // Each particle owns its paint, so the per-particle colour set at draw
                        // time does not affect other particles.
                        paint.isAntiAlias = true
                        paint.style = Paint.Style.FILL
                    }
                )
            }
        }
    }

    fun render(canvas: Canvas, dt: Float) {
        if (started) {
            val emitter = this.emitter as StreamEmitter
            // `elapsed` holds time not yet consumed by emits and carries over between frames.
            emitter.elapsed += dt

            // a duration of 0 or -2 puts no time limit on emitting
            if (emitter.elapsed >= emitter.interval &&
                (emitter.duration == 0L || emitter.duration == -2L ||
                    emitter.totalTime < emitter.duration)) {
                // Several emits can happen in one frame: with an interval of 0.1 and an elapsed
                // time of 0.35, this gives 3 emits, and 0.05 is kept for the next frame.
                val iterations = (emitter.elapsed / emitter.interval).toInt()
                for (i in 1..iterations) {
                    // `maxParticles` below 1 means no cap. `particlesCreated` counts emit calls,
                    // not particles, and each call adds `emittingRate` particles.
                    if (emitter.maxParticles < 1 || emitter.particlesCreated < emitter.maxParticles) {
                        emitter.particlesCreated++
                        emitter.onEmit?.invoke()
                    }
                }
                // Keeping the remainder instead of resetting to zero stops fractional intervals
                // from being lost, so the average emit rate stays steady.
                emitter.elapsed %= emitter.interval
            }

            // `totalTime` is kept in milliseconds to match `duration`. It grows every frame, even
            // when nothing was emitted.
            emitter.totalTime += dt * 1000
        }

        for (i in particles.indices.reversed()) {
            val x = particles[i]
            // Gravity is scaled by the inverse of `maxSpeed` and added to acceleration without any
            // reset, so acceleration keeps growing frame after frame.
            val weight = 1f / x.maxSpeed

            x.acceleration.x += gravity.x * weight
            x.acceleration.y += gravity.y * weight

            val velocity = x.velocity

            // Acceleration feeds velocity only for rotating particles, and only while
            // `acceleration.y` is below `friction`; a friction of -1 skips that bound.
            if (x.rotates && (x.acceleration.y < x.friction || x.friction == -1f)) {
                velocity.x += x.acceleration.x
                velocity.y += x.acceleration.y
            }

            // Movement is scaled by both the frame time and `maxAge`.
            val factor = dt * x.maxAge
            x.location.x += velocity.x * factor
            x.location.y += velocity.y * factor
            val y = x.location.y

            // Once the lifetime is spent, alpha drops by 5·dt·maxAge, truncated, each frame: with
            // dt 0.016 and maxAge 60 that is 4.8, so 4. Without `fadeOut`, alpha goes straight to
            // 0, and the particle is removed at the end of this frame.
            if (x.lifetime <= 0) {
                // fade out once the lifetime is over
                var alpha = (x.alpha - (5 * dt * x.maxAge).toInt())
                if (!x.fadeOut || alpha < 0) {
                    alpha = 0
                }
                x.alpha = alpha
            } else {
                // Lifetime is counted in milliseconds, and each frame's share is truncated before
                // it is subtracted.
                val time = (dt * 1000).toLong()
                x.lifetime -= time
            }

            val factor2 = dt * x.wobble * x.maxAge
            x.rotation += factor2
            // Rotation wraps to exactly 0 rather than keeping the amount past 360.
            if (x.rotation >= 360) {
                x.rotation = 0f
            }

            // `size` shrinks at the same rate as rotation and jumps back to `radius` below zero,
            // so it cycles from radius down to 0. The width scale at 135 is derived from it.
            x.size -= factor2
            if (x.size < 0f) {
                x.size = x.radius.toFloat()
            }

            val sizeInFloat = x.radius.toFloat()
            // Falling below the bottom edge zeroes the lifetime, so fading starts next frame.
            // Being off the other edges only skips drawing, and the particle stays alive.
            when {
                y > canvas.height.toFloat() -> x.lifetime = 0
                x.location.x > canvas.width ||
                    x.location.x + sizeInFloat < 0 ||
                    x.location.y + sizeInFloat < 0 -> {
                }
                else -> {
                    val paint = x.paint
                    // Alpha goes into the top byte while the colour's low 24 RGB bits are kept.
                    paint.color = x.alpha shl 24 or (x.color and 0xffffff)
                    // This gives a flip effect: size = radius yields 1, radius/2 yields 0, and 0
                    // yields 1 again, so the shape narrows to nothing and widens back.
                    val scaleWidth = (abs(x.size / sizeInFloat - 0.5f)) * 2f
                    val mW = (scaleWidth * sizeInFloat) / 2
                    // The translate, rotate and scale apply only to this particle because the
                    // canvas is restored to this save count after drawing.
                    val save = canvas.save()
                    // Shifting left by half the scaled width and rotating about (mW, radius/2)
                    // keeps the shape turning around its own centre.
                    canvas.translate(x.location.x - mW, x.location.y)
                    canvas.rotate(x.rotation, mW, sizeInFloat / 2)
                    canvas.scale(scaleWidth, 1f)
                    x.shape.draw(canvas, paint, x.radius.toFloat())
                    canvas.restoreToCount(save)
                }
            }
        }
        // Particles leave the list only here, after the loop, once their alpha reaches 0 or below.
        particles.removeAll { it.alpha <= 0 }
    }
}

/** This value moved by a random amount of up to [spread] either way. */
private fun Float.plusOrMinus(spread: Float, random: Random): Float =
    this + (random.nextFloat() * 2f - 1f) * spread
