/*
 * Holds the container layout of one political-articles list row.
 */
package com.callatix.tieling.home.ui.adapter;

import android.widget.LinearLayout;

class HomePoliticalAdapter$ViewHolderItem {

    LinearLayout listPoliticalArticlesContainer;
}
