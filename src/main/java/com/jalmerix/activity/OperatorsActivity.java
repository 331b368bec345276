/*
 * Narrows the operator list kept in the session to the type named in the intent and shows their
 * titles. A tap starts ROffersActivity with the tapped operator's type, reference, summary and
 * title.
 */
package com.jalmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import com.jalmerix.R;

import app.build.AppConstants;
import app.model.TransactionResponse;
import app.session.SessionStore;

/**
 * Lists the saved operators of one service type; a chosen one opens the recharge screen.
 */
public class OperatorsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operators);
        setTitle(getIntent().getStringExtra(AppConstants.keyTitle));
        final String type = getIntent().getStringExtra(AppConstants.keyType);
        final List<TransactionResponse> operators = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<TransactionResponse> saved = new SessionStore(this).getOpList();
        // When nothing is saved, the loop runs over the still-empty operators list and the screen
        // shows no rows. The operators and names lists grow together, so their indexes match the
        // list positions.
        for (TransactionResponse op : saved == null ? operators : saved) {
            if (op.getType().equals(type)) {
                operators.add(op);
                names.add(op.getTitle());
            }
        }
        ListView list = findViewById(R.id.operator_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OperatorsActivity.this, ROffersActivity.class);
                intent.putExtra(AppConstants.keyType, type);
                // position indexes the filtered operators, not the saved list. If only the second
                // and fifth saved entries match, tapping the first row sends the second entry.
                intent.putExtra(AppConstants.keyOpCode, operators.get(position).getReference());
                // The summary is sent under the icon key and the reference under the op-code key.
                intent.putExtra(AppConstants.keyOpIcon, operators.get(position).getSummary());
                intent.putExtra(AppConstants.keyOpName, operators.get(position).getTitle());
                startActivity(intent);
                // The slide animation replaces the default transition into the next screen.
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }
        });
    }
}
