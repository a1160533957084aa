package com.fenrevel.market.callback.store;

public interface AddressSelectView {

    void onScoreIndex(int scoreIndex);
}
