/*
 * Shows one user's profile data in a vertical list, fetched through PRequestUtils.requestMyData
 * with a MyDataCallback bound to this fragment. newInstance stores the user id under
 * "jump_params". onCreateView reads it into jumpParams before onViewCreated builds the list and
 * sends the first request. The same request is repeated from loadData and from a matching activity
 * result. When its view is torn down, the fragment removes itself from its manager.
 */
package com.obmetra.paradise.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import ui.fragment.BaseFragment
import com.obmetra.paradise.R
import com.obmetra.paradise.server.PRequestUtils
import square.ProfileAdapter
import app.databinding.RecyclerListBinding

class DataRecycleFragment : BaseFragment() {
    companion object {
        const val INITIAL_VALUE = 0

        /** The profile data page of the user jumpParams (a user id). */
        @JvmStatic
        fun newInstance(jumpParams: String?): DataRecycleFragment {
            val fragment = DataRecycleFragment()
            val args = Bundle()
            // The key must match the one read back in onCreateView, or jumpParams stays null.
            args.putString("jump_params", jumpParams)
            fragment.arguments = args
            return fragment
        }
    }

    var rootView: View? = null
    var jumpParams: String? = null
    var binding: RecyclerListBinding? = null
    var adapter: ProfileAdapter? = null

    override fun loadData() {
        PRequestUtils.requestMyData(jumpParams, MyDataCallback(this, appContext))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 124 together with result code 1 triggers a reload; any other result is
        // ignored.
        if (requestCode == 124 && resultCode == 1) {
            PRequestUtils.requestMyData(jumpParams, MyDataCallback(this, appContext))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is kept across view recreation, so inflation and binding happen once per
        // fragment instance and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_data_recycle, null)
            binding = DataBindingUtil.bind(rootView!!)
        }
        val args = arguments
        jumpParams = args?.getString("jump_params")
        return rootView
    }

    override fun onDestroyView() {
        // Any exception from the removal, including a null fragmentManager, is caught and dropped
        // so super.onDestroyView still runs.
        try {
            val fm = fragmentManager!!
            val trans = fm.beginTransaction()
            trans.remove(this)
            trans.commitAllowingStateLoss()
        } catch (e: Exception) {
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = linearLayoutManager


        adapter = ProfileAdapter()
        binding?.recyclerView?.adapter = adapter

        PRequestUtils.requestMyData(jumpParams, MyDataCallback(this, appContext))

    }


}
