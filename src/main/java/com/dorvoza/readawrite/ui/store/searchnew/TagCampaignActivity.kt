/*
 * Hosts a TagCampaignFragment inside a non-collapsible activity layout, with the toolbar showing
 * the view model's tagName. Callers launch it through start(), which puts an InitialData parcel
 * into the intent. The TagCampaignViewModel is built by a factory from a SavedStateHandle derived
 * from the creation extras (which for an activity carry the intent extras) and the search article
 * manager.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.viewModelFactory
import app.callback3.ManagerLocator
import app.ui.util.showActivityLayout
import com.dorvoza.readawrite.ui.RawActivity

class TagCampaignActivity : RawActivity() {

    class InitialData(
        val tagId: List<Int>,
        val tagGroupId: List<Int>,
        val campaignName: String,
        val projectNameFilter: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Layout: the tagId count followed by each id, the tagGroupId count followed by each id,
         * then the two strings. For example, tagId [5, 7] with an empty tagGroupId writes 2, 5, 7,
         * 0. createFromParcel reads in this exact order, so the two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.tagId.size)
            this.tagId.forEach {
                dest.writeInt(it)
            }
            dest.writeInt(this.tagGroupId.size)
            this.tagGroupId.forEach {
                dest.writeInt(it)
            }

            dest.writeString(campaignName)
            dest.writeString(projectNameFilter)
        }

        companion object CREATOR : Parcelable.Creator<InitialData> {
            override fun createFromParcel(parcel: Parcel): InitialData {
                val tagIds = mutableListOf<Int>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
                val tagGroupIds = mutableListOf<Int>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
                return InitialData(
                    tagId = tagIds,
                    tagGroupId = tagGroupIds,
                    campaignName = parcel.readString()!!,
                    projectNameFilter = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<InitialData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun start(context: Context, initialData: InitialData) {
            val intent = Intent(context, TagCampaignActivity::class.java)
            // Any reader of the initial data has to use this same key string.
            intent.putExtra("ARG_INITIAL_DATA", initialData)
            context.startActivity(intent)
        }

        // -------------------- BEGIN of VIEW MODEL initializing -------------------- //

        private fun createViewModelFactory(): ViewModelProvider.Factory =
            viewModelFactory {
                // Registers the only initializer. viewModels invokes it lazily on first access to
                // viewModel and then keeps the instance across configuration changes.
                addInitializer(TagCampaignViewModel::class) {
                    createTagCampaignViewModel(this)
                }
            }

        private fun createTagCampaignViewModel(extras: CreationExtras): TagCampaignViewModel {
            val savedStateHandle = extras.createSavedStateHandle()

            val searchArticleManager = ManagerLocator.getSearchArticleManager()

            return TagCampaignViewModel(
                savedStateHandle,
                searchArticleManager,
            )
        }

        // -------------------- END of VIEW MODEL initializing -------------------- //
    }

    val viewModel: TagCampaignViewModel by viewModels { createViewModelFactory() }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        var binding =
            showActivityLayout(
                savedInstanceState = bundle,
                isCollapsible = false,
            )
        // Reading tagName here is the first access to viewModel, which creates it right after
        // super.onCreate.
        binding.statusText.text = viewModel.tagName

        binding.setLifecycleOwner(this)

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, so adding it again would stack a duplicate.
        if (bundle == null) {
            supportFragmentManager.beginTransaction().replace(binding.contentFrame.id, TagCampaignFragment()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button calls disableBackCallbacks and consumes the event; every other item goes
        // to the superclass.
        if (item.itemId == android.R.id.home) {
            disableBackCallbacks()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
