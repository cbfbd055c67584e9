/*
 * Holds a single ItemRecyclerAdapter in a read-only property.
 */
package app.spacing

import app.binding.adapters.ItemRecyclerAdapter

class AdapterHolder (val adapter : ItemRecyclerAdapter)
