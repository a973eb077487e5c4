package co.dorlevio.dorlevio_base.bean;

import co.dorlevio.dorlevio_base.utils.junk.PackageInfoDao;
import co.dorlevio.dorlevio_base.utils.junk.PackageLabel;
import co.dorlevio.dorlevio_base.utils.junk.Rule;
import co.dorlevio.dorlevio_base.utils.junk.RuleDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one greenDAO database (see DaoMaster). To add an entity: a config and a DAO field,
 * three lines in the constructor, one in clear() and a getter, as for the two below.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ruleDaoConfig;
    private final DaoConfig packageInfoDaoConfig;

    private final RuleDao ruleDao;
    private final PackageInfoDao packageInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        ruleDaoConfig = daoConfigMap.get(RuleDao.class).clone();
        ruleDaoConfig.initIdentityScope(type);

        packageInfoDaoConfig = daoConfigMap.get(PackageInfoDao.class).clone();
        packageInfoDaoConfig.initIdentityScope(type);

        ruleDao = new RuleDao(ruleDaoConfig, this);
        packageInfoDao = new PackageInfoDao(packageInfoDaoConfig, this);

        registerDao(Rule.class, ruleDao);
        registerDao(PackageLabel.class, packageInfoDao);
    }

    public void clear() {
        ruleDaoConfig.clearIdentityScope();
        packageInfoDaoConfig.clearIdentityScope();
    }

    public RuleDao getRuleDao() {
        return ruleDao;
    }

    public PackageInfoDao getPackageInfoDao() {
        return packageInfoDao;
    }
}
