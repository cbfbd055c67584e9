/*
 * Marker type for reader list items; adds nothing beyond ListItem2.
 */
package app.items

import app.model3.ListItem2

interface ReaderAdapterItem : ListItem2
