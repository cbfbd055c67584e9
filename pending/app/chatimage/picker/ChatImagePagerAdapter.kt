package app.chatimage.picker

import androidx.fragment.app.Fragment

class ChatImagePagerAdapter(
    fragment: Fragment
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {

    /**
     * There are exactly two tabs, and Q must accept every position below this count.
     */
    override fun l(): Int = 2

    /**
     * Position 0 is the local image list and 1 is the network list. Any other position throws.
     */
    override fun Q(position: Int): Fragment {
        return when (position) {
            0 -> UserChatImageLocalFragment.newInstance()
            1 -> UserChatImageNetworkFragment.newInstance()
            else -> throw IndexOutOfBoundsException("Invalid tab position")
        }
    }
}
