package countries

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The thin line between the rows of the country list. */
class CountryDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
