/*
 * One cinema-list page in the pager. It holds a RecyclerView fed by a
 * CinemaListDistanceAndScoreAdapter and opens CinemaShowInfoActivity for a tapped cinema.
 * newInstance stores the flag, film number and film name as arguments, and onActivityCreated reads
 * them back. Lists pushed through refreshCinemaData before the view exists are parked in
 * cinemaList and added in onActivityCreated; later ones are added on the list view's message
 * queue.
 */
package com.galdeza.movie.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.CinemaShowInfoActivity;
import com.galdeza.movie.ticket.adapter.CinemaListDistanceAndScoreAdapter;
import com.galdeza.movie.ticket.model.DistanceAndScoreCinemaData;
import com.galdeza.movie.ui.base.BaseFragment;
import com.galdeza.movieticket.model.ob.Cinema;

import java.util.Comparator;
import java.util.List;

public class CinemaListDistanceAndScoreFragment extends BaseFragment implements AdapterView.OnItemClickListener, GetCinemaData {
    @Bind(R.id.rvChannelList)
    RecyclerView rvChannelList;


    /**
     * The adapter's list from getList, which onItemClick indexes by the tapped position.
     */
    private List<Cinema> list;

    private static double EARTH_RADIUS = 6378137;//赤道半径

    private List<Cinema> cinemaList;
    private CinemaListDistanceAndScoreAdapter listViewAdapter;
    private int flag;
    private String filmNo;
    private String filmName;

    /**
     * Arguments survive the fragment being recreated, unlike constructor values.
     */
    public static CinemaListDistanceAndScoreFragment newInstance(int flag, String filmNo, String filmName) {
        CinemaListDistanceAndScoreFragment fragment = new CinemaListDistanceAndScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("filmNo", filmNo);
        bundle.putString("filmName", filmName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        flag = getArguments().getInt("flag");
        filmNo = getArguments().getString("filmNo");
        filmName = getArguments().getString("filmName");
        // The adapter may already exist if refreshCinemaData ran first.
        if (listViewAdapter == null) {
            listViewAdapter = new CinemaListDistanceAndScoreAdapter(getActivity());
        }
        listViewAdapter.onItemClickListener = this;
        list = listViewAdapter.getList();
        rvChannelList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvChannelList.setAdapter(listViewAdapter);
        // A pending list is added once and then dropped, so a later onActivityCreated does not add
        // it again.
        if (cinemaList != null) {
            listViewAdapter.addData(cinemaList, 2);
            cinemaList = null;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ticket_fragment_cinemalist_distance_score;
    }

    public void addData(List<Cinema> cinemas) {
        this.cinemaList = cinemas;
        listViewAdapter.addData(cinemas, 2);
    }

    private void addDistanceData(List<Cinema> response) {
    }

    /**
     * Called by the pager adapter, either on creation or on a refresh.
     */
    @Override
    public void refreshCinemaData(final List<Cinema> cinemaList) {
        // A page without its view yet keeps the cinemas until onActivityCreated.
        if (rvChannelList == null) {
            this.cinemaList = cinemaList;
            return;
        }

        if (listViewAdapter == null) {
            listViewAdapter = new CinemaListDistanceAndScoreAdapter(getActivity());
        }

        // Posting runs the add on the view's message queue, after whatever the view is doing now.
        rvChannelList.post(new Runnable() {
            @Override
            public void run() {
                listViewAdapter.addData(cinemaList, 2);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), CinemaShowInfoActivity.class);
        // Maps the sell flag the same way as the row badge: 1 or 3 give flag 1, and 2 gives flag
        // 2. Any other value puts no flag extra in the intent.
        if (list.get(position).getSellFlag() == 1 || list.get(position).getSellFlag() == 3) {
            intent.putExtra("flag", 1);
        } else if (list.get(position).getSellFlag() == 2) {
            intent.putExtra("flag", 2);
        }
        intent.putExtra("cinemaNo", list.get(position).getCinemaNo());
        // latlng is given as "lat,lng"
        intent.putExtra("lat", Double.valueOf(list.get(position).getLatlng().substring(0, list.get(position).getLatlng().indexOf(","))));
        intent.putExtra("lng", Double.valueOf(list.get(position).getLatlng().substring(list.get(position).getLatlng().indexOf(",") + 1)));
        intent.putExtra("filmNo", filmNo);
        intent.putExtra("filmName", filmName);
        getActivity().startActivity(intent);
    }

    /**
     * Orders by distance, smallest first. Both arguments are cast to DistanceAndScoreCinemaData.
     */
    class ComparatorCinemaDistance implements Comparator<Object> {

        @Override
        public int compare(Object c1, Object c2) {
            DistanceAndScoreCinemaData cinema1 = (DistanceAndScoreCinemaData) c1;
            DistanceAndScoreCinemaData cinema2 = (DistanceAndScoreCinemaData) c2;

            return Double.valueOf(cinema1.getDistance()).compareTo(Double.valueOf(cinema2.getDistance()));

        }
    }


    class ComparatorCinemaScore implements Comparator<Object> {

        @Override
        public int compare(Object c1, Object c2) {
            DistanceAndScoreCinemaData cinema1 = (DistanceAndScoreCinemaData) c1;
            DistanceAndScoreCinemaData cinema2 = (DistanceAndScoreCinemaData) c2;
            // The arguments are swapped, so higher scores come first: 9.0 sorts before 7.0.
            return Float.valueOf(cinema2.getScore()).compareTo(Float.valueOf(cinema1.getScore()));

        }
    }

}
