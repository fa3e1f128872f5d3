// Stand-in for the Play Billing library: timeout of the product-details query (kind 1, the only one used).
package k1;

import app.handlers.ProductDetailsProcessor;

import java.util.ArrayList;

public final class q_2 implements Runnable {
    private final ProductDetailsProcessor processor;

    public q_2(int kind, ProductDetailsProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        processor.processProductDetails(new ArrayList<>());
    }
}
