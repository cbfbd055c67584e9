package app.graphics

import android.graphics.Shader
import app.util.floatpair.Size

/**
 * Caches the shader it creates and calls createShader again only when the draw size changes.
 */
abstract class ShaderBrush : Brush() {
    private var shaderCache: ShaderCache? = null
    private var localMatrix: FloatArray? = null

    /**
     * The size that was used to create the cached [shaderCache].
     * Initialized to [Size.Unspecified] to force creating the initial [shaderCache].
     */
    private var lastSize = Size.Unspecified

    // Returns the cached shader holder, creating it on first use.
    private fun obtainShaderCache(): ShaderCache {
        val targetCache = shaderCache
        return if (targetCache == null) {
            val cache = ShaderCache()
            shaderCache = cache
            cache
        } else {
            targetCache
        }
    }

    /**
     * Create a [Shader] instance with the dimensions specified from [size]
     * Note that this is only called as this [ShaderBrush] is used within the context
     * of a [applyTo] call, but will be cached such that if [applyTo] shall be called again with
     * a request to paint into the same sized area, that the cached version of [Shader]
     * will be used. If the size is to be changed the method will be re-invoked one time
     * to produce the [Shader] instance matching that size.
     */
    abstract fun createShader(size: Size): Shader

    final override fun applyTo(size: Size, paint: DrawPaint, alpha: Float) {
        var shaderCache = shaderCache
        // Rebuilds on first use or on a size change; an equal size reuses the cached shader.
        if (shaderCache == null || size != lastSize) {
            shaderCache =
                if (size.isUnspecified) {
                    // Clear out the shader and the cache as the locally cached size is not
                    // valid
                    this.shaderCache = null
                    lastSize = Size.Unspecified
                    null
                } else {
                    // Reuses the existing cache object and swaps in a shader made for the new
                    // size.
                    val cache = obtainShaderCache()
                        .also { cache ->
                            localMatrix?.let { matrix -> cache.setLocalMatrix(matrix) }
                            cache.setShader(createShader(size))
                        }
                    this.shaderCache = cache

                    // Mark that we now have an up to date cache at this size
                    lastSize = size
                    cache
                }
        }

        with(paint) {
            // Paint is written only where a value differs, so repeated draws with the same inputs
            // change nothing.
            if (this.color != Color.Black) {
                this.color = Color.Black
            }

            // A null cache, as after an unspecified size, clears the paint's shader.
            if (this.shader != shaderCache?.shader) {
                this.shader = shaderCache?.shader
            }
            if (this.alpha != alpha) {
                this.alpha = alpha
            }
        }
    }
}
