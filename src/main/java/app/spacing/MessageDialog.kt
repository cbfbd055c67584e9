/*
 * Shows a text message in a centered, wrap-content dialog with a transparent window background,
 * then closes it durationMillis after each show. A Handler posts dismissRunnable from show, and
 * onStop removes it, so a stopped dialog keeps no dismissal pending.
 */
package app.spacing

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.binding.StringBinding

class MessageDialog(context: Context, private val textMessage: String, private val durationMillis: Long) : Dialog(context){
    private val handler = Handler()
    /**
     * One shared instance, so removeCallbacks in show and onStop cancels exactly the pending
     * dismissal.
     */
    private val dismissRunnable = Runnable { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)


        // Inflated with no parent and not attached; setContentView then attaches the root.
        val binding = DataBindingUtil.inflate<StringBinding>(LayoutInflater.from(context), 2131558651, null, false)

        setContentView(binding.getRoot())
        binding.setText(textMessage)

        // Touches outside do not cancel the dialog; it closes on the timer or through other calls
        // to dismiss or cancel.
        setCanceledOnTouchOutside(false)
        getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    override fun show() {
        super.show()
        // The timer starts at each show, replacing any pending one, so each show schedules
        // its own dismissal after durationMillis.
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, durationMillis)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(dismissRunnable)
    }

    companion object {
        fun create(context : Context, textMessage : String, durationMillis: Long) : MessageDialog{
            return MessageDialog(context, textMessage, durationMillis)
        }
    }
}
