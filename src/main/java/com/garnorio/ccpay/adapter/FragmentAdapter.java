/*
 * Supplies ViewPager pages from a list of fragments that the caller can grow or shrink through
 * addFragment and removeFragment. The constructor keeps the caller's list by reference, so these
 * calls change that list as well. None of them refresh the pager, so the caller must call
 * notifyDataSetChanged afterward.
 */
package com.garnorio.ccpay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garnorio.ccpay.fragment.base.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter{
	
	private  List<BaseFragment> mFragments;

	public FragmentAdapter(FragmentManager fm,
			List<BaseFragment> fragments) {
		super(fm);
		this.mFragments = fragments;
	}
	
	public void addFragment(BaseFragment fragment){
		// Duplicates are detected by identity rather than equals, so the same instance is never
		// added twice.
		boolean contains = false;
		if(mFragments != null && !mFragments.isEmpty()){
			for(Fragment f : mFragments){
				if(f == fragment){
					contains = true;
					break;
				}
			}
		}
		if(!contains){
			mFragments.add(fragment);
		}
	}
	
	public void addFragment(int index, BaseFragment fragment){
		boolean contains = false;
		if(mFragments != null && !mFragments.isEmpty()){
			for(Fragment f : mFragments){
				if(f == fragment){
					contains = true;
					break;
				}
			}
		}
		if(!contains){
			mFragments.add(index, fragment);
		}
	}
	
	public void removeFragment(Fragment fragment){
		if(mFragments != null){
			mFragments.remove(fragment);
		}
	}
	

	@Override
	public Fragment getItem(int index) {
		return mFragments.get(index);
	}
	
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate its pages on each notifyDataSetChanged,
        // so the pages follow the list after insertions or removals.
        return POSITION_NONE;
    }

	@Override
	public int getCount() {
		return mFragments.size();
	}
	
	@Override
	public long getItemId(int position) {
		// The id follows the fragment object rather than its index, so a fragment keeps its id
		// when it moves in the list; an index past the end returns -1.
		if(mFragments.size() > position){
			return mFragments.get(position).hashCode();
		}
		return -1;
	}
}
