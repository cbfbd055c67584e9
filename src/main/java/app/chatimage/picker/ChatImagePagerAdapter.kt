package app.chatimage.picker

import androidx.fragment.app.Fragment

class ChatImagePagerAdapter(
    fragment: Fragment
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {

    /**
     * There are exactly two tabs, and createFragment must accept every position below this count.
     */
    override fun getItemCount(): Int = 2

    /**
     * Position 0 is the local image list and 1 is the network list. Any other position throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> UserChatImageLocalFragment.newInstance()
            1 -> UserChatImageNetworkFragment.newInstance()
            else -> throw IndexOutOfBoundsException("Invalid tab position")
        }
    }
}
