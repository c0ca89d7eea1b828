// Stand-in for cydeep flowlibrarylib's OnTagClickListener.
package com.cydeep.flowlibrarylib.listener;

import com.cydeep.flowlibrarylib.Tag;

public interface OnTagClickListener {
    void onTagClick(Tag tag);

    void onTagDelete(Tag tag);
}
