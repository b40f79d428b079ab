package app.login;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A simple model loader for when a model is its own data.
 *
 * @param <Model> The type of the model object.
 */

public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    @Deprecated
    public IdentityModelLoader() {
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model, since the model itself is the data.
        return true;
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        // No width, height or options affect the result; the model itself becomes both the cache
        // key and the data.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new LocalDataFetcher<>(model));
    }

    /**
     * A factory for a model loader from a model type to the same exact model type.
     *
     * @param <Model> The type of the model object that will be passed to the model loader.
     */
    public static class IdentityModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {

        public static final IdentityModelLoaderFactory<?> FACTORY = new IdentityModelLoaderFactory<>();

        @Deprecated
        public IdentityModelLoaderFactory() {
        }

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory unused) {
            // The cast is sound for any Model because the loader keeps no type-specific state.
            // Every build returns the same shared instance whatever registry is passed.
            @SuppressWarnings("unchecked")
            IdentityModelLoader<Model> result =
                    (IdentityModelLoader<Model>) IdentityModelLoader.INSTANCE;
            return result;
        }

        @Override
        public void teardown() {
        }
    }

    public static class LocalDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public LocalDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback) {
            // Delivers the model synchronously on the calling thread; there is nothing to load.
            callback.onDataReady(model);
        }

        /**
         * Nothing is held open, so cleanup and cancel have no work to do.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            // Uses the runtime class of the model, so a null model throws NullPointerException
            // here.
            return (Class<Model>) model.getClass();
        }
    }
}
