/*
 * Inflates fragment_replaceyourname through data binding and returns its root view; the binding is
 * kept in a field, but no variables or listeners are set on it.
 */
package app.reader.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.EmptyBinding
import com.dorvoza.readawrite.R

class ReplaceYourNameFragment : Fragment() {
    private var binding: EmptyBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_replaceyourname, container, false)
        return binding?.root
    }
}
