/*
 * Counts finished SoundPool loads in a shared counter and runs the completion action once the
 * count reaches the entity's audio count.
 */
package app.svga2

import android.media.SoundPool
import com.opensource.svgaplayer.proto.MovieEntity
import kotlin.jvm.internal.Ref

class SoundLoadListener(
    private val counter: Ref.IntRef,
    private val entity: MovieEntity,
    onComplete: ActionWrapper
) : SoundPool.OnLoadCompleteListener {
    private val onComplete: () -> Unit = onComplete

    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        // Status is not checked, so a failed load counts too.
        if (++counter.element >= entity.audios.size) onComplete()
    }
}
