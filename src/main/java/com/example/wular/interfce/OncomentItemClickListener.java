/*
 * Callback that receives the CommentData item the user tapped.
 */
package com.example.wular.interfce;

import com.example.wular.dataclass.CommentData;

public interface OncomentItemClickListener {
    void onItemClick(CommentData item);
}
