/*
 * Hosts a coupon-code entry form: it inflates the layout, binds a view model that the fragment
 * creates itself, restores the typed code after recreation and asks for the keyboard on the input
 * field. The code survives through the instance-state bundle because the view model is a plain
 * field that is rebuilt with each new fragment instance.
 */
package mycoupon

import app.ui.util.inflateFragmentBinding
import app.utils.UiHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.binding.FormBinding

import com.dorvoza.readawrite.R

class MyCouponFragment : Fragment() {

    private val viewModel = MyCouponViewModel()

    private var binding: FormBinding? = null

    companion object {
        private const val STATE_CURRENT_CODE = "current_code"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding<FormBinding>(R.layout.fragment_activate_coupon_code, container)
        binding?.setViewModel(viewModel)
        if (savedInstanceState != null) {
            // A missing key restores an empty code rather than null.
            viewModel.code = savedInstanceState.getString(STATE_CURRENT_CODE) ?: ""
        }
        UiHelper.showKeyboardDelayed(requireActivity(), binding?.inputField)
        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_CURRENT_CODE, viewModel.code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        binding = null
    }
}
